package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
