package expression

/**
 * Told of the taps on an ExpressionComponent's buttons; the component's users pass one in.
 */
interface ExpressionActionCallBack
