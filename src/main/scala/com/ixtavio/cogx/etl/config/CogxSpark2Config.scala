package com.ixtavio.cogx.etl.config

import org.apache.spark.sql.SparkSession

object CogxSpark2Config {

  /** The Hive-enabled session; once a driver has stopped its context, the next call builds a new one. */
  def spark: SparkSession = SparkSession.builder().appName("Cogx").enableHiveSupport().getOrCreate()

}
