// Stand-in for the Firebase Realtime Database exception thrown on a value of the wrong type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
