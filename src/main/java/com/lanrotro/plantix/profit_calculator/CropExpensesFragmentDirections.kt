/*
 * Builds navigation actions from the crop expenses screen to the edit-expenses and edit-sale
 * screens. Each companion factory wraps its argument object in a private NavDirections. That
 * object's actionId selects the action, and its arguments getter builds a new Bundle on every
 * read, storing the object under "profit_calculator_arguments". The private constructor leaves the
 * companion factories as the only entry point.
 */
package com.lanrotro.plantix.profit_calculator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class CropExpensesFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionToEditCropExpensesFragment(
    public val profitCalculatorArguments: EditCropExpensesArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toEditCropExpensesFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable. A type that implements neither fails only when arguments is read, not when
        // the action is created.
        if (Parcelable::class.java.isAssignableFrom(EditCropExpensesArguments::class.java)) {
          result.putParcelable("profit_calculator_arguments", this.profitCalculatorArguments as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditCropExpensesArguments::class.java))
            {
          result.putSerializable("profit_calculator_arguments", this.profitCalculatorArguments as
              Serializable)
        } else {
          throw UnsupportedOperationException(EditCropExpensesArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This uses the same key as the expenses action, so both destinations read their arguments from
   * one name.
   */
  private data class ActionToEditCropSaleFragment(
    public val profitCalculatorArguments: EditCropSaleArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toEditCropSaleFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These are the same branch rules as the expenses action, checked against
        // EditCropSaleArguments.
        if (Parcelable::class.java.isAssignableFrom(EditCropSaleArguments::class.java)) {
          result.putParcelable("profit_calculator_arguments", this.profitCalculatorArguments as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditCropSaleArguments::class.java)) {
          result.putSerializable("profit_calculator_arguments", this.profitCalculatorArguments as
              Serializable)
        } else {
          throw UnsupportedOperationException(EditCropSaleArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Callers get only the NavDirections interface, never the private action type.
     */
    public fun actionToEditCropExpensesFragment(profitCalculatorArguments: EditCropExpensesArguments):
        NavDirections = ActionToEditCropExpensesFragment(profitCalculatorArguments)

    public fun actionToEditCropSaleFragment(profitCalculatorArguments: EditCropSaleArguments):
        NavDirections = ActionToEditCropSaleFragment(profitCalculatorArguments)
  }
}
