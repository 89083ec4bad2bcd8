// Stand-in for LG U+ ARM (the OZ store licence service interface): every licence check is refused.
package com.lgt.arm;

import android.os.IBinder;
import android.os.RemoteException;

public interface ArmInterface {
	/** 1 would be a valid licence; the stand-in answers 0xF0000009, no purchase record. */
	int executeArm(String armId) throws RemoteException;

	public static abstract class Stub {
		public static ArmInterface asInterface(IBinder binder) {
			return new ArmInterface() {
				public int executeArm(String armId) {
					return 0xF0000009;
				}
			};
		}
	}
}
