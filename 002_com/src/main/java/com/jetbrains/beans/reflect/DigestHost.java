package com.jetbrains.beans.reflect;

// The class whose assertion status turns DigestState's checks off.
final class DigestHost {
}
