/*
 * Wraps AppDataCleaner's clearing in a Result: Success on true, Failure on false, Error on any
 * throw.
 */
package file

import app.ads.config.Result
import ms.dev.utility.AppDataCleaner

class FileRepositoryImpl(private val fileUtil: AppDataCleaner) : FileRepository {

    override fun hasFiles(): Result<Boolean> = try {
        if (fileUtil.clearAppDataExceptLibs()) Result.Success(true) else Result.Failure()
    } catch (e: Throwable) {
        Result.Error(e)
    }
}
