/*
 * Validates three arguments, runs the Ehub history operation while logging start, end and elapsed
 * minutes, then stops the shared Spark context.
 */
package com.ixtavio.cogx.etl.Ehub

import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import com.ixtavio.cogx.etl.config.CogxSpark2Config
import grizzled.slf4j.Logging
import org.joda.time.DateTime
import org.joda.time.Minutes

object CogxEhubHistoryDriver extends Logging {

  def main(args: Array[String]): Unit = {

    // Null args or any count other than three fail with argsErrorMsg.
    require(args != null && args.size == 3, argsErrorMsg)

    val Array(confFilePath, env, queryFileCategory) = args

    try {

      /* Record Start Time */
      val startTime = DateTime.now
      info("Cogx application Started: " + startTime)

      new CogxEhubHistoryOperation(confFilePath, env, queryFileCategory).operation

      info("Cogx Ehub History Completed at: " + DateTime.now())

      // Whole minutes only: a 90-second run logs 1.
      info("CogxTime Taken for Template Completion :" + Minutes.minutesBetween(startTime, DateTime.now()).getMinutes() + " mins.")

    } catch {

      case ex: Throwable =>
        error(s"Cogx [main] Exception occurred $ex")
        // Rethrown after logging so the failure still reaches the caller, with the finally block
        // running first.
        throw ex;
    }
    finally {
      info("Cogx Stopping spark Context")
      CogxSpark2Config.spark.sparkContext.stop()
    }
  }
}
