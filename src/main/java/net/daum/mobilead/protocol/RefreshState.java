package net.daum.mobilead.protocol;

// AdRefreshTask 의 상태.
public enum RefreshState {
	READY,
	LIVE,
	PAUSE,
	DEAD
}
