// Stand-in for the absent IDE host: the backend protocol's RdRefreshRequest model.
package com.jetbrains.rd.ide.model;

public class RdRefreshRequest extends RdRequest {
}
