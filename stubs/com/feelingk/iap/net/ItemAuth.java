// Stand-in for the T store in-app billing library (feelingk IAP): item data type.
package com.feelingk.iap.net;

public class ItemAuth {
}
