package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

// 以本 ViewGroup 为父布局加载布局，但不添加到其中
fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
