/*
 * Wraps a non-cancelable AlertDialog around an inflated LoadingView. get builds both, show
 * displays the dialog and starts the animation, and hide stops the animation and dismisses the
 * dialog. The isShowing flag makes repeated show calls do nothing until hide resets it.
 */
package com.github.vellavan

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog

/**
 * Dialog com a loadingView para informar sobre um carregamento na tela.
 */
class LoadingDialog private constructor(
    internal val activity: Activity
) {
    internal var alertDialog: AlertDialog? = null
    internal var loadingView: LoadingView? = null
    private var isShowing: Boolean = false

    companion object {
        /**
         * Obtém uma instância de LoadingDialog para ser trabalhada.
         */
        fun get(
            activity: Activity
        ): LoadingDialog {
            val loadingDialog = LoadingDialog(activity)
            loadingDialog.alertDialog = AlertDialog.Builder(loadingDialog.activity).run {
                val loadingView = LayoutInflater.from(loadingDialog.activity).inflate(R.layout.loading_view, null)
                loadingDialog.loadingView = loadingView.findViewById(R.id.loading_view)

                setView(loadingView)
                // The back key and outside touches cannot close the dialog, so only hide dismisses
                // it.
                setCancelable(false)
                create()
            }
            return loadingDialog
        }
    }

    /**
     * Inicia a animação e dá um "show" no dialog.
     */
    fun show(): LoadingDialog {
        alertDialog?.let {
            if (!isShowing) {
                isShowing = true
                // If styling the window throws, the exception is swallowed and the dialog is still
                // shown.
                try {
                    it.window?.let {
                        it.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )
                        // The animation style is set before show so that the opening transition
                        // uses it.
                        alertDialog?.window?.attributes?.windowAnimations =
                            R.style.DialogAnimations
                    }
                } catch (e: Exception) {
                }
                it.show()
                loadingView?.start()
            }
        }
        return this
    }

    /**
     * Esconde o dialog e para a animação.
     */
    fun hide(): LoadingDialog {
        // The flag is cleared even when the dialog is null, so a later show is never blocked.
        isShowing = false
        loadingView?.stop()
        alertDialog?.dismiss()
        return this
    }
}
