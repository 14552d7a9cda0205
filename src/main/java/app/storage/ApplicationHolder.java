/*
 * Holds the Application in a static field shared across the process; it stays null until assigned.
 */
package app.storage;

import android.app.Application;

//stored application info
public final class ApplicationHolder {
    public static final ApplicationHolder instance= new ApplicationHolder();

    public static Application application;

}
