// Stand-in for Fast Android Networking's request priority (com.androidnetworking.common.Priority);
// only the value the app uses. The stand-in does not order requests by it.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
