package net.zenleria.safeconnector.paypal

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

object AnDrawerUtils {

    /**
     * Applies material letter spacing to text for android 21 and up.
     *
     * @param textView - the TextView to be adjusted
     */
    fun materialText(textView: TextView) {
        val sdkInt = Build.VERSION.SDK_INT
        // letterSpacing only exists from API 21. Older versions keep default spacing. 0.03 is in
        // ems.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            textView.letterSpacing = 0.03f
        }
    }

    /**
     * Used to add Ripple to Views.
     * Sets the foreground ripple for API 23 and up, the background ripple for API 16 and up,
     * and does nothing for API 15 and under.
     *
     * @param view - the View to be rippled
     * @param rippleType this can either be 0 or 1 - 0 - foreground, 1 - background
     */
    fun rippleThis(view: View, rippleType: Int) {
        val sdkInt = Build.VERSION.SDK_INT
        val outValue = TypedValue()
        // resolveRefs is true so resourceId names the drawable itself, not an attribute reference.
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

        // Any rippleType other than 0 or 1 does nothing.
        when (rippleType) {
            // View.foreground can only be set from API 23, so older devices get no ripple for type
            // 0.
            0 -> if (sdkInt >= Build.VERSION_CODES.M) {
                view.foreground = ContextCompat.getDrawable(view.context, outValue.resourceId)
            }
            1 -> if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
                view.background = ContextCompat.getDrawable(view.context, outValue.resourceId)
            }
        }
    }
}
