/*
 * Names which part of an activity item was clicked: user or share.
 */
package com.solravik.me.player

enum class ActivityClick
{
    USER_CLICK,SHARE_CLICK
}
