// Stand-in for SKT ARM (the T store licence service interface): every licence check is refused.
package com.skt.arm.aidl;

import android.os.IBinder;
import android.os.RemoteException;

public interface IArmService {
	/** 1 would be a valid licence; the stand-in answers 0xF0000009, no purchase record. */
	int executeArm(String appId) throws RemoteException;

	public static abstract class Stub {
		public static IArmService asInterface(IBinder binder) {
			return new IArmService() {
				public int executeArm(String appId) {
					return 0xF0000009;
				}
			};
		}
	}
}
