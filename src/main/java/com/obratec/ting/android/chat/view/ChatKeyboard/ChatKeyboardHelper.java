/*
 * Declares an empty final class with no members or behavior.
 */
package com.obratec.ting.android.chat.view.ChatKeyboard;

public final class ChatKeyboardHelper {
}
