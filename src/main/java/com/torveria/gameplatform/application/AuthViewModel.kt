/*
 * Exposes the app-wide UserManager by casting the Application to BasicApp.
 */
package com.torveria.gameplatform.application

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

class AuthViewModel(app: Application) : AndroidViewModel(app) {

    val um: UserManager = (getApplication<Application>() as BasicApp).um
}
