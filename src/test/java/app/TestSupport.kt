/*
 * Aims the app's base_url preference at a local server before MainActivity starts. The app is then
 * polled with waitUntil, which advances the paused main looper so that queued work and network
 * callbacks get delivered.
 */
package app

import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import apiserver.ApiServer

import app.data.settings.AppConfig

import java.io.File
import java.time.Duration

import kz.FoodSoul.AktauTandirHouse.R

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The API replacement on the data file, with the base URL setting pointed at it
 */
fun startServer(dataFile: File = File("stubs/orders.json")) = ApiServer(dataFile).also { pointAt(it.baseUrl) }

fun pointAt(baseUrl: String) = AppConfig.preferences.edit().putString("base_url", baseUrl).commit()

/**
 * Runs the main looper (frames included) until the condition holds, for 5 s at most
 */
fun waitUntil(condition: () -> Boolean) {
    // Each pass runs 20 ms of looper time, checks the condition, then sleeps 10 ms of real time so
    // background threads can progress; after 5 s of wall-clock time, check throws
    // IllegalStateException.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.shownScreen() = supportFragmentManager.findFragmentById(android.R.id.content)

fun MainActivity.orderList(): RecyclerView = findViewById(R.id.historyOrderList)

/**
 * The row of the order at the position, once the list shows it
 */
fun MainActivity.row(position: Int): RecyclerView.ViewHolder {
    // Scrolls first, because the list has view holders only for laid-out positions.
    orderList().scrollToPosition(position)
    waitUntil { orderList().findViewHolderForAdapterPosition(position) != null }
    return orderList().findViewHolderForAdapterPosition(position)!!
}
