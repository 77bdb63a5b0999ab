// Stand-in for navigation-ui-ktx (not served): the extensions the app calls, over NavigationUI.
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)

fun NavigationView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)

/**
 * Unlike the library, which defaults configuration to AppBarConfiguration(navController.graph), it
 * must be passed here.
 */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) =
    NavigationUI.setupActionBarWithNavController(this, navController, configuration)

fun NavController.navigateUp(configuration: AppBarConfiguration): Boolean = NavigationUI.navigateUp(this, configuration)
