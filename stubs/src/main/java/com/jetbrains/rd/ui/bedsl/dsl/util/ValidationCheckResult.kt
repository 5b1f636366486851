// Stand-in for the rd UI DSL: the result of checking a control's value.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

data class ValidationCheckResult(
  val errorMessage: String? = null,
  val validationStatus: ValidationStates = if (errorMessage == null) ValidationStates.validationPassed else ValidationStates.validationError,
)
