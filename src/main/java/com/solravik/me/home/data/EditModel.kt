/*
 * Holds one nullable text value, with no JSON mapping.
 */
package com.solravik.me.home.data

class EditModel {
    var editTextValue: String? = null
}
