/*
 * NATIVE graphics renders real pixels, and the qualifiers fix a 720 by 1280 px screen (360 by 640
 * dp at xhdpi's factor of 2), so the decor view draws into a bitmap of its own size. The progress
 * view turning GONE is taken as the end of the first load.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.io.File

import kz.FoodSoul.AktauTandirHouse.R

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start, kept out of the test run: the API replacement on the data file (-Dorders=FILE, else
 * stubs/orders.json), then the app as its user starts it. Prints the first screen's texts and saves it to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {

    @Test
    fun start() {
        startServer(File(System.getProperty("orders") ?: "stubs/orders.json"))
        val activity = startApp()
        waitUntil { activity.findViewById<View>(R.id.progressView).visibility == View.GONE }

        val screen = activity.window.decorView
        println("== The first screen shows:")
        printTexts(screen)
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // FileOutputStream needs the target folder to exist; use closes the stream even if
        // compress throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Saved target/start.png")
    }

    private fun printTexts(view: View) {
        // Hidden views and their subtrees are skipped. Line breaks print as " | " so each text
        // stays on one line.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text.toString().replace("\n", " | "))
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
