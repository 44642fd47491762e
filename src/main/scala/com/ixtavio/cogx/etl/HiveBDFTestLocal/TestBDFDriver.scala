package com.ixtavio.cogx.etl.HiveBDFTestLocal

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging
import org.joda.time.{DateTime, Minutes}

/**
  * Starting point of BDF Driver(or Executor) to run BDF process using spark 2.x.
  * <p>
  * Fails with the args error message if the arguments are missing or not exactly three.
  * <p>
  * Takes three input arguments
  * 1. Configuration file path
  * 2. Environment
  * 3. Query file category
  */
object TestBDFDriver extends Logging {

  /**
    * The main method, starting point of program
    *
    * @param args - Array of arguments: configuration file path, environment and query file category
    */
  def main(args: Array[String]): Unit = {

    // Fails before the try block, so a bad argument count never reaches the finally block that
    // stops Spark.
    require(args != null && args.length == 3, argsErrorMsg)

    val (confFilePath, env, queryFileCategory) = (args(0), args(1), args(2))

    try {

      val startTime = DateTime.now()
      info("Cogx application Started: " + startTime)

      new TestBDFOperation(confFilePath, env, queryFileCategory).operation()

      info("Cogx Completed at: " + DateTime.now())
      // Counts whole minutes only, so a 90-second run reports 1 min.
      info("CogxTime Taken for Template Completion :" + Minutes.minutesBetween(startTime, DateTime.now()).getMinutes + " mins.")

    } catch {
      // Logs and rethrows, so the failure still reaches the caller after the finally block.
      case ex: Throwable =>
        error(s"Cogx [main] Exception occurred $ex"); throw ex
    } finally {
      info("Cogx Stopping spark Context")
      // Runs after both success and failure, so the Spark context is stopped however the operation
      // ends.
      CogxSpark2Config.spark.sparkContext.stop()
    }

  }

}
