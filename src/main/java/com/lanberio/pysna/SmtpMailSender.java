/*
 * Builds a JavaMail session from the host in the data and AppConfig.smtpPort, with authentication
 * on. It then sends a plain-text message, "Your code: " followed by the code, from the given
 * sender to a single recipient. It is a Runnable so that callers can give it its own thread,
 * because run blocks until the server accepts or refuses the message. Missing keys and mail errors
 * are caught and logged under the tag "mail", so the caller never hears of a failure.
 */
package com.lanberio.pysna;

import android.util.Log;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import network.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a code by e-mail over SMTP. The data holds host, login, password, from, to, subject and
 * code; the port is AppConfig.smtpPort.
 */
class SmtpMailSender implements Runnable {
    private final JSONObject data;

    SmtpMailSender(JSONObject data) {
        this.data = data;
    }

    @Override
    public void run() {
        try {
            Properties properties = new Properties();
            properties.put("mail.smtp.host", data.getString("host"));
            properties.put("mail.smtp.port", String.valueOf(AppConfig.smtpPort));
            properties.put("mail.smtp.auth", "true");
            String login = data.getString("login");
            String password = data.getString("password");
            // Because mail.smtp.auth is true, the session asks this authenticator, which returns
            // the login and password captured above.
            Session session = Session.getInstance(properties, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(login, password);
                }
            });

            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(data.getString("from")));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(data.getString("to")));
            message.setSubject(data.getString("subject"));
            message.setText("Your code: " + data.getString("code"));
            // Transport.send connects, sends and closes in one call.
            Transport.send(message);
        } catch (JSONException | MessagingException e) {
            Log.d("mail", String.valueOf(e));
        }
    }
}
