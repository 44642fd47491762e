/*
 * Loads the env settings once, then runs the category's steps in their file order on the shared
 * Spark session, each writing one JSON directory.
 */
package com.ixtavio.cogx.etl.Ehub

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging
import org.apache.spark.sql.SaveMode

/** Each step's query, run on Hive, replaces the JSON lines at `<ehub-path>/<table>`. */
class CogxEhubHistoryOperation(confFilePath: String, env: String, queryFileCategory: String) extends Logging {

  def operation(): Unit = {
    val conf = envConfig(confFilePath, env)
    for ((table, query) <- querySteps(conf, queryFileCategory)) {
      val path = conf.getString("ehub-path") + "/" + table
      info(s"Cogx Ehub history: $query -> JSON $path")
      // Overwrite mode drops the previous run's output at that path first, so a rerun replaces it
      // rather than appending to it.
      CogxSpark2Config.spark.sql(query).write.mode(SaveMode.Overwrite).json(path)
    }
  }

}
