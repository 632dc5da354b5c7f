package com.jetbrains.beans.reflect;

// Told of each value a store puts; DefaultValueStore creates one for itself.
class Notifier {
}
