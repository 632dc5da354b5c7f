// Stand-in for the absent IDE host: the backend model's expression evaluation modes.
package com.jetbrains.rider.model

enum class ExpressionEvaluationMode { Default, EvaluateWithSideEffects, NoSideEffects }
