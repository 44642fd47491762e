/*
 * Syncs query results to Parquet by reading the env settings once and then running each step of
 * the category, in file order, on the shared session.
 */
package com.ixtavio.cogx.etl.HiveBDFSync

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging
import org.apache.spark.sql.SaveMode

/** Each step's query, run on Hive, replaces the Parquet at `<bdf-path>/<table>`. */
class CogxHiveBDFSyncOperation(confFilePath: String, env: String, queryFileCategory: String) extends Logging {

  def operation(): Unit = {
    val conf = envConfig(confFilePath, env)
    for ((table, query) <- querySteps(conf, queryFileCategory)) {
      // The step's table name becomes the directory name; for example, a bdf-path of out/bdf and
      // the table um_request give out/bdf/um_request.
      val path = conf.getString("bdf-path") + "/" + table
      info(s"Cogx BDF sync: $query -> Parquet $path")
      CogxSpark2Config.spark.sql(query).write.mode(SaveMode.Overwrite).parquet(path)
    }
  }

}
