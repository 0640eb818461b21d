/*
 * Global access points: the registered MainActivity and its router, app strings, the accent color
 * and number text.
 */
package app.utils

import android.content.Context

import androidx.annotation.StringRes

import app.App
import app.MainActivity

import com.foodsoul.presentation.base.navigation.Router

import java.text.DecimalFormat

import kz.FoodSoul.AktauTandirHouse.R

object ResourceUtils {

    /**
     * The launcher activity while it exists; it holds the router.
     */
    var activity: MainActivity? = null

    /**
     * Needs MainActivity between its onCreate and onDestroy; with no activity registered the !!
     * throws.
     */
    fun getRouter(): Router = activity!!.router
}

fun getRouter() = ResourceUtils.getRouter()

fun getAppString(@StringRes id: Int): String = App.instance.getString(id)

/**
 * Gives 0 without a context.
 */
fun getAccentColor(context: Context?) = context?.getColor(R.color.accent) ?: 0

/**
 * Up to two decimals, none for a whole number
 */
fun Double.formatNumber(): String = DecimalFormat("0.##").format(this)
