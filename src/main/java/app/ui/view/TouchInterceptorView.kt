/*
 * A FrameLayout that hands every touch event reaching its intercept step to an optional callback,
 * then leaves the decision to the normal FrameLayout behaviour, so callers can observe gestures
 * headed for child views without taking them over.
 */
package app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchInterceptorView: FrameLayout {
    var onInterceptTouchEventListener: ((MotionEvent) -> Unit)? = {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The listener only observes: its result is ignored, and a null listener is skipped.
        onInterceptTouchEventListener?.invoke(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
