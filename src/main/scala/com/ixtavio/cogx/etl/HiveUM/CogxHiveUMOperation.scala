/*
 * Rebuilds Hive tables from Hive queries, one step at a time in file order, so a later step can
 * read a table that an earlier step wrote.
 */
package com.ixtavio.cogx.etl.HiveUM

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging
import org.apache.spark.sql.SaveMode

/** Each step's query, run on Hive, replaces Hive table `table`. */
class CogxHiveUMOperation(confFilePath: String, env: String, queryFileCategory: String) extends Logging {

  def operation(): Unit = {
    for ((table, query) <- querySteps(envConfig(confFilePath, env), queryFileCategory)) {
      info(s"Cogx Hive UM: $query -> Hive table $table")
      CogxSpark2Config.spark.sql(query).write.mode(SaveMode.Overwrite).saveAsTable(table)
    }
  }

}
