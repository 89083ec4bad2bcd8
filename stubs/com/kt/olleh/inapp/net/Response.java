// Stand-in for KT olleh in-app billing: an API response type.
package com.kt.olleh.inapp.net;

public class Response {
}
