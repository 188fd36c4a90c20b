/*
 * Serializable holder for the credentials submitted in a login attempt; LoginManager fills it and
 * it is passed to LoginResultHandler.onLoginResult. Credentials keeps a name, a password and an
 * encrypted mobile, and SimpleCredentials only adds a constructor that sets the first two.
 */
package com.obratec.ting.android.loginservice;

import java.io.Serializable;

public class LoginFormData implements Serializable {

  private static final long serialVersionUID = 7316926330144414404L;

  public static class Credentials implements Serializable {

    private static final long serialVersionUID = 7316926330144414404L;
    private String name;    //账号
    private String password;//密码
    private String encryptedMobile;  //加密之后的手机号

    public Credentials() {
    }

    public String getEncryptedMobile() {
      return encryptedMobile;
    }


    public String getPassword() {
      return password;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public String getName() {
      return name;
    }

    public Credentials(String name, String password) {
      this.name = name;
      this.password = password;
    }
  }

  public static class SimpleCredentials extends Credentials {
    /**
     * SimpleCredentials的构造函数。
     *
     * @param name     用户名
     * @param password 密码
     */
    public SimpleCredentials(String name, String password) {
      // The implicit super() runs the no-arg Credentials constructor first, so the fields start
      // null before these setters assign them; the encrypted mobile stays null.
      setName(name);
      setPassword(password);
    }
  }

  public Credentials credentials;

}
