/*
 * Builds an authenticated SMTP session from string resources, composes one plain-text message to
 * the given address and sends it on AsyncTask's worker thread. doInBackground turns the outcome
 * into a true or false flag rather than throwing, and onPostExecute, on the main thread, turns
 * that flag into the toast text. An instance can be executed only once, as AsyncTask requires.
 */
package com.solnodex.prosperity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text e-mail over SMTP off the main thread, through the server and sender account
 * of the app's settings (smtp_host, smtp_port, mail_sender, mail_password), and tells the user
 * whether it was sent.
 */
public class JavaMailAPI extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    /**
     * The toast is shown against this activity; context is used only to read resources.
     */
    private final Activity activity;
    private final String mail, subject, message;

    public JavaMailAPI(Context context, Activity activity, String mail, String subject, String message) {
        this.context = context;
        this.activity = activity;
        this.mail = mail;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        final String sender = context.getString(R.string.mail_sender);
        final String password = context.getString(R.string.mail_password);
        Properties properties = new Properties();
        properties.put("mail.smtp.host", context.getString(R.string.smtp_host));
        properties.put("mail.smtp.port", context.getString(R.string.smtp_port));
        // With auth on, the session asks the Authenticator below for the sender's credentials when
        // it connects.
        properties.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(sender, password);
            }
        });
        try {
            MimeMessage mimeMessage = new MimeMessage(session);
            mimeMessage.setFrom(new InternetAddress(sender));
            mimeMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(mail));
            mimeMessage.setSubject(subject);
            mimeMessage.setText(message);
            // Transport.send connects, sends and closes in one call, and any failure along the way
            // arrives as a MessagingException.
            Transport.send(mimeMessage);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
            // A failed send becomes false, so onPostExecute reports it instead of the exception
            // leaving the worker thread.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        // doInBackground returns only the literals true or false, so sent is never null when it is
        // unboxed here.
        Toast.makeText(activity, sent ? "Message sent" : "Message not sent", Toast.LENGTH_SHORT).show();
    }
}
