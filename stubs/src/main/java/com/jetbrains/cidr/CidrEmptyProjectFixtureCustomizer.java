// Stand-in for the host's API: the customizer that adds nothing to the project fixture.
package com.jetbrains.cidr;

public class CidrEmptyProjectFixtureCustomizer implements CidrProjectFixtureCustomizer {
}
