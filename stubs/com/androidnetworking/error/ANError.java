// Stand-in for Fast Android Networking's error (com.androidnetworking.error.ANError): an exception
// whose getMessage() the app logs.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
