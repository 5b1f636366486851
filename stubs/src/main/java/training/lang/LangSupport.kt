// Stand-in for the host platform: what a language gives the lessons (learning project files, SDK).
package training.lang

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import java.io.File

interface LangSupport {
  val contentRootDirectoryName: String
  fun copyLearningProjectFiles(projectDirectory: File): Boolean
  fun getSdkForProject(project: Project, selectedSdk: Sdk?): Sdk?
  fun applyProjectSdk(sdk: Sdk, project: Project)
}
