/*
 * Interfaces for changing the phone number: the presenter sends a code and submits the change, and
 * the view hears of each success.
 */
package com.rallato.hibaby.ui.setting;

public class UpdatePhone2Contact {

  public interface Presenter {
    void sendSms(String phoneNumber);

    void update(String phoneNumber, String verificationCode);
  }

  public interface View {
    void onSendSmsSuccess();

    void onUpdateSuccess();
  }
}
