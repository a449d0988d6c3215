/*
 * Draws a light-blue, anti-aliased disc centred in the view and, once start runs, pulses it
 * between full and half size about its centre until stop clears the animation.
 */
package com.github.vellavan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Um círculo que pulsa enquanto o carregamento dura.
 */
class LoadingView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(3, 169, 244) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the shorter side, so a 200×100 view gets radius 50, touching top and
        // bottom.
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }

    /**
     * Inicia a animação.
     */
    fun start() {
        val pulse = ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pulse.duration = 600
        pulse.repeatCount = Animation.INFINITE
        // REVERSE makes every other 600 ms pass grow the disc back, so one full pulse takes 1200
        // ms.
        pulse.repeatMode = Animation.REVERSE
        startAnimation(pulse)
    }

    /**
     * Para a animação.
     */
    fun stop() {
        clearAnimation()
    }
}
