/*
 * Entry point that runs one CogxHiveBDFSyncOperation built from three command-line arguments, logs
 * start, finish and elapsed minutes, logs and rethrows any failure, and stops the shared Spark
 * context either way.
 */
package com.ixtavio.cogx.etl.HiveBDFSync

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils
import grizzled.slf4j.Logging
import org.joda.time.{DateTime, Minutes}

object CogxHiveBDFSyncDriver extends Logging {

  def main(args: Array[String]): Unit = {

    require(args != null && args.size == 3, CogxCommonUtils.argsErrorMsg)
    // Positional order matters: config file path, environment, then query file category.
    val Array(confFilePath, env, queryFileCategory) = args

    try {

      val startTime = DateTime.now()
      info("Cogx application Started: " + startTime)

      new CogxHiveBDFSyncOperation(confFilePath, env, queryFileCategory).operation()

      info("Cogx Completed at: " + DateTime.now())
      // minutesBetween counts whole minutes only, so a 90-second run logs 1 min.
      info("CogxTime Taken for Template Completion :" + Minutes.minutesBetween(startTime, DateTime.now()).getMinutes() + " mins.")

    } catch {
      case e: Throwable => {
        error(s"Cogx [main] Exception occurred ${e}")
        // Rethrowing after logging lets the caller still see the failure.
        throw e;
      }
    } finally {
      info("Cogx Stopping spark Context")
      CogxSpark2Config.spark.sparkContext.stop()
    }
  }

}
