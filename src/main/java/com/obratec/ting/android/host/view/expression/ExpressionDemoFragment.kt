/*
 * A demo screen that shows two ExpressionComponent instances from host_expression_demo. The first
 * gets a config set in code, while the second keeps the config built from its XML attributes. Both
 * receive empty callback objects that override nothing.
 */
package com.obratec.ting.android.host.view.expression

import android.os.Bundle
import android.widget.TextView

import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.BaseFragment2

import expression.ExpressionActionCallBack
import expression.ExpressionConfig

class ExpressionDemoFragment : BaseFragment2() {
    private var expressionComponent: ExpressionComponent? = null
    private var customComponent: ExpressionComponent? = null
    private var contentView: TextView? = null

    override fun getContainerLayoutId(): Int {
        return R.layout.host_expression_demo
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // ExpressionConfig(true, false) replaces whatever config the XML attributes produced for
        // this component.
        expressionComponent =
            findViewById(HostResourceIds.host_expression_component) as ExpressionComponent?
        expressionComponent?.setConfig(ExpressionConfig(true, false))
        customComponent =
            findViewById(HostResourceIds.host_expression_component_custom) as ExpressionComponent?
        contentView = findViewById(HostResourceIds.host_expression_content) as TextView?
        expressionComponent?.setExpressionActionCallBack(object : ExpressionActionCallBack {

        })
        customComponent?.setExpressionActionCallBack(object : ExpressionActionCallBack {

        })
    }

    override fun loadData() {

    }

    /**
     * Returns a fixed name rather than deriving it from the class.
     */
    override fun getPageLogicName(): String {
        return "ExpressionDemoFragment"
    }

}
