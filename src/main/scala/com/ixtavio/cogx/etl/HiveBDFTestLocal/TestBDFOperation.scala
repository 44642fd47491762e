/*
 * Runs the BDF sync against local CSV data by registering every matching file as a temporary view,
 * then handing over to the sync. The views must be registered first, because the sync's queries
 * can only see views that already exist.
 */
package com.ixtavio.cogx.etl.HiveBDFTestLocal

import java.io.File

import com.ixtavio.cogx.etl.HiveBDFSync.CogxHiveBDFSyncOperation
import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging

/** Each `*.csv` (with header) in `local-input-path` becomes a view named after it; then the BDF sync runs. */
class TestBDFOperation(confFilePath: String, env: String, queryFileCategory: String) extends Logging {

  def operation(): Unit = {
    val inputPath = envConfig(confFilePath, env).getString("local-input-path")
    for (file <- new File(inputPath).listFiles() if file.getName.endsWith(".csv")) {
      // For example, claims.csv becomes the view claims; the suffix check is case-sensitive.
      val view = file.getName.stripSuffix(".csv")
      info(s"Cogx BDF test: $file -> view $view")
      CogxSpark2Config.spark.read.option("header", "true").csv(file.getPath).createOrReplaceTempView(view)
    }
    // Temporary views belong to one session, so the sync sees them only because it gets the same
    // session from CogxSpark2Config.spark.
    new CogxHiveBDFSyncOperation(confFilePath, env, queryFileCategory).operation()
  }

}
