/*
 * Groups five string constants that label upload targets for the user cover and avatar, task
 * files, email attachments and contact widget attachments.
 */
package com.evrinex.core.upload.refactor.interactor;

public final class UploadFileKt {
    public static final String S3_USER_COVER = "user_cover";
    public static final String S3_USER_AVATAR = "user_avatar";
    public static final String S3_CONFIG_TASK_FILE = "task_file";
    public static final String S3_CONFIG_TASK_EMAIL_ATTACHMENT = "task_email_attachment";
    public static final String S3_CONFIG_CONTACT_US_WIDGET_ATTACHMENT = "contact_us_widget_attachment";
}
