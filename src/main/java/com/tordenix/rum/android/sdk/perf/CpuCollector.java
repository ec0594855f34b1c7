package com.tordenix.rum.android.sdk.perf;

import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;

import com.tordenix.rum.android.sdk.core.Collector;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.sample.Sample;
import com.tordenix.rum.android.sdk.sample.Snapshot;
import com.tordenix.rum.android.sdk.util.FileReader;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * CpuCollector implementation collector;
 * 1、setup() Initialized at startup, reads clock ticks, processor count and the initial CPU time
 * 2、collect() collect CPU usage data microscopically
 * Read CPU ticks from the /proc/self/stat file, then calculate the CPU rate too Cpu as a percentage
 */
public class CpuCollector implements Collector {

  public long lastWallTime = 0;
  public long lastCpuTime = 0;
  public long processorCount = 1;
  public long clockTicks = 1;

  public final long nanosPerSecond = 1000L * 1000L * 1000L;
  /**
   * setup() recomputes this from the real clock rate. Until then it assumes one tick per second,
   * which is 1,000,000,000 ns.
   */
  public double nanosPerTick = nanosPerSecond / clockTicks;
  public final String tag = "CpuCollector";

  public final File statFile = new File("/proc/self/stat");
  public final Pattern whitespace = Pattern.compile("[\n\t\r ]");

  @Override
  public void setup() {
    clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
    // Configured processors, which can exceed the ones online.
    processorCount = Os.sysconf(OsConstants._SC_NPROCESSORS_CONF);
    // An unanswered sysconf (-1) falls back to the usual 100 Hz and the processors the VM sees.
    if (clockTicks <= 0) {
      clockTicks = 100;
    }
    if (processorCount <= 0) {
      processorCount = Runtime.getRuntime().availableProcessors();
    }
    // Example: with 100 ticks per second this is 10,000,000 ns per tick.
    nanosPerTick = (double) nanosPerSecond / clockTicks;
    // setup records the starting baseline, so the first collect measures usage since setup rather
    // than since the process started.
    lastWallTime = SystemClock.elapsedRealtimeNanos();
    lastCpuTime = readCpuTime();
  }

  @Override
  public void collect(Snapshot snapshot) {
    long nowWallTime = SystemClock.elapsedRealtimeNanos();
    long deltaTime = nowWallTime - lastWallTime;
    lastWallTime = nowWallTime;

    long cpuTime = readCpuTime();
    // Both values are CPU time in nanoseconds, because readCpuTime already scaled them.
    long deltaCpuTime = cpuTime - lastCpuTime;
    lastCpuTime = cpuTime;

    long sampleTimeMillis = System.currentTimeMillis();
    //Currently only records CPU usage
    double rate = 0;
    // Example: 12e9 ns of CPU over 30e9 ns of wall time on 4 processors gives 0.4 / 4 * 100 = 10%.
    // A zero deltaTime gives infinity or NaN, not an exception.
    double percent = (deltaCpuTime / (double) deltaTime) / processorCount * 100;
    snapshot.addSample(
        new Sample(
            sampleTimeMillis,
            rate,
            percent
        )
    );
  }

  /**
   * Returns the process CPU time in nanoseconds, or 0 when the file can't be read or parsed.
   */
  public final long readCpuTime() {
    String content = null;
    try {
      //Read file
      content = FileReader.readText(statFile);
    } catch (IOException e) {
      Logger.e(tag, "Unable to read /proc/self/stat file. Disabling cpu collection. %s", e.getMessage());
    }
    if (content == null) {
      return 0L;
    }
    content = content.trim();
    String[] fields = whitespace.split(content);
    try {
      // Zero-based fields 13 to 16 of /proc/self/stat are utime, stime, cutime and cstime, all in
      // clock ticks. Their sum counts the CPU time of the process and of the children it has
      // waited for.
      double rawValue = Long.parseLong(fields[13]) + Long.parseLong(fields[14]) + Long.parseLong(fields[15]) + Long.parseLong(fields[16]);
      return (long) (rawValue * nanosPerTick);
    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
      Logger.e(tag, "Error parsing /proc/self/stat file. %s", e.getMessage());
      return 0L;
    }
  }

}
