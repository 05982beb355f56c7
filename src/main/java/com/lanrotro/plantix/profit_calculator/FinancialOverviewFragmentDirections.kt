/*
 * Navigation directions from the financial overview to the crop expenses screen. They wrap a
 * CropExpensesArguments into a Bundle under "profit_calculator_arguments", the same key the
 * activity uses for its own start arguments.
 */
package com.lanrotro.plantix.profit_calculator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class FinancialOverviewFragmentDirections private constructor() {
  public class ActionToCropExpensesFragment(
    public val profitCalculatorArguments: CropExpensesArguments
  ) : NavDirections {
    /**
     * Fixed for every instance; only the carried arguments vary.
     */
    override val actionId: Int = R.id.action_toCropExpensesFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The storage form is picked by reflection on CropExpensesArguments each time arguments is
        // read: Parcelable first, then Serializable. The exception is thrown on access, not when
        // the action is built.
        if (Parcelable::class.java.isAssignableFrom(CropExpensesArguments::class.java)) {
          result.putParcelable("profit_calculator_arguments", this.profitCalculatorArguments as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CropExpensesArguments::class.java)) {
          result.putSerializable("profit_calculator_arguments", this.profitCalculatorArguments as
              Serializable)
        } else {
          throw UnsupportedOperationException(CropExpensesArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equality and the hash depend only on profitCalculatorArguments, so two actions built from
     * equal arguments are interchangeable.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionToCropExpensesFragment) return false
      if (this.profitCalculatorArguments != other.profitCalculatorArguments) return false
      return true
    }

    public override fun hashCode(): Int = this.profitCalculatorArguments.hashCode()

    public override fun toString(): String = "ActionToCropExpensesFragment("+
        "profitCalculatorArguments=${this.profitCalculatorArguments})"
  }

  public companion object {
    /**
     * Returns the general NavDirections type, so callers pass it straight to a NavController.
     */
    public fun actionToCropExpensesFragment(profitCalculatorArguments: CropExpensesArguments):
        NavDirections = ActionToCropExpensesFragment(profitCalculatorArguments)
  }
}
