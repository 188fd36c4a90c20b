package account

/**
 * What a [LoginListener] is told of a sign-in change; app.bridge.LoginStateBridge makes an empty
 * one for each change, so a listener only learns that one happened.
 */
class LoginResult
