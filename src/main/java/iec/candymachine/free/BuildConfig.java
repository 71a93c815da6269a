package iec.candymachine.free;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
