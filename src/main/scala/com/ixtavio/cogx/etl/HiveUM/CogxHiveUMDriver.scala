/*
 * Entry point: checks for three arguments, runs one CogxHiveUMOperation with them, logs start,
 * finish and elapsed minutes, and stops the shared Spark context whether the run succeeds or
 * fails.
 */
package com.ixtavio.cogx.etl.HiveUM

import org.joda.time.{ DateTime, Minutes }
import grizzled.slf4j.Logging
import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils

/**
 * main class which accepts parameters for the Spark job
 */
object CogxHiveUMDriver extends Logging {

  def main(args: Array[String]) {

    require(args != null && args.size == 3, CogxCommonUtils.argsErrorMsg)

    // Argument order matters: config path, environment, then query file category.
    val Array(confFilePath, env, queryFileCategory) = args

    try {
      val startTime = DateTime.now
      info("Cogx application Started: " + startTime)

      new CogxHiveUMOperation(confFilePath, env, queryFileCategory).operation

      info("Cogx Completed at: " + DateTime.now)
      // Whole minutes only, so a 50-second run logs 0 mins.
      info("CogxTime Taken for Template Completion :" + Minutes.minutesBetween(startTime, DateTime.now).getMinutes() + " mins.");

    } catch {
      case ex: Throwable => {
        error("Cogx [main] Exception occurred " + ex)
        // Rethrown after logging so the job still exits as failed.
        throw ex;
      }
    } finally {
      info("Cogx Stopping spark Context")
      CogxSpark2Config.spark.sparkContext.stop()
    }

  }
}
