/*
 * Starts the process: stores the Application in instance, opens the settings before anything reads
 * them, then builds the one AppComponent that BaseFragment injects from.
 */
package app

import android.app.Application

import app.data.settings.AppConfig

import com.foodsoul.domain.di.component.AppComponent

/**
 * Создаёт настройки и AppComponent, из которого фрагменты получают зависимости
 */
class App : Application() {

    companion object {
        lateinit var instance: App
            private set
    }

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConfig.init(this)
        component = AppComponent()
    }
}
