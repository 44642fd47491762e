/*
 * Command-line entry point that checks for exactly three arguments, runs a CogxTeradataUMOperation
 * built from them, and logs start, end and elapsed minutes. Failures are logged and rethrown, and
 * the shared Spark context is stopped either way.
 */
package com.ixtavio.cogx.etl.TeradataUM

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging
import org.joda.time._

object CogxTeradataUMDriver extends Logging {
  def main(args: Array[String]): Unit = {
    
    // A null or wrong-sized array fails here, so the single three-element pattern below always
    // matches.
    require(args != null && args.size == 3, argsErrorMsg)
    
    args match {
      
      case Array(confFilePath, env, queryFileCategory) => {
        try {
          
          val startTime = DateTime.now

          info(s"Cogx application Started: $startTime")
          
          new CogxTeradataUMOperation(confFilePath, env, queryFileCategory).operation()
          
          info(s"Cogx Completed at: ${DateTime.now}")
          // minutesBetween truncates, so a 90-second run logs 1 min.
          info(s"CogxTime Taken for Template Completion :${Minutes.minutesBetween(startTime, DateTime.now()).getMinutes} mins.")
          
        } catch {
          case ex: Throwable =>
            error("Cogx [main] Exception occurred " + ex)
            // Rethrowing after logging lets the job exit as failed.
            throw ex;
        } finally {
          // The shared Spark context is stopped whether the run succeeded or failed
          info("Cogx Stopping spark Context")
          CogxSpark2Config.spark.sparkContext.stop()
        }
      }
    }
  }
}
