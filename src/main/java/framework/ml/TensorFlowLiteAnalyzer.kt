package framework.ml

import fetcher.PromptCallbacks
import fetcher.VersionInfo
import java.io.Closeable
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.nnapi.NnApiDelegate
import tracing.Tracer

/**
 * A generic analyzer for using Tensorflow Lite models, optionally with an [NnApiDelegate].
 */
abstract class TensorFlowLiteAnalyzer<Input, MLInput, Output, MLOutput>(
	private val tfInterpreter: Interpreter,
	private val delegate: NnApiDelegate? = null
) : PromptCallbacks<Input, Any?, Output>, Closeable {

	/**
	 * The tracing for this scope.
	 */
	private val scope by lazy { Tracer.create(VersionInfo.version(), this::class.java.simpleName) }

	/**
	 * Take the [data] and the instantiated [tfInterpreter] and produce an [MLOutput].
	 * @param data The input data to be analyzed.
	 */
	protected abstract suspend fun infer(tfInterpreter: Interpreter, data: MLInput): MLOutput

	/**
	 * Runs transform, infer, then interpret, with each step's result feeding the next. Interpret
	 * also gets the raw input. The state argument is ignored.
	 */
	override suspend fun analyze(data: Input, state: Any?): Output {
		// Each step is traced under its own name
		val mlInput = this.scope.trace("transform") { this.transform(data) }
		val mlOutput = this.scope.trace("infer") { this.infer(this.tfInterpreter, mlInput) }
		return this.scope.trace("interpret") { this.interpret(data, mlOutput) }
	}

	/**
	 * Interpret the [mlOutput] into an [Output]. To do this the [data] may be used as well.
	 * @param data The untransformed base input data.
	 */
	protected abstract suspend fun interpret(data: Input, mlOutput: MLOutput): Output

	/**
	 * The interpreter is closed before the delegate it was built with. The delegate is optional,
	 * so there may be nothing else to close.
	 */
	override fun close() {
		this.tfInterpreter.close()
		this.delegate?.close()
	}

	/**
	 * Transform the base [data] into something that can be fed into the model [infer] call.
	 */
	protected abstract suspend fun transform(data: Input): MLInput
}
